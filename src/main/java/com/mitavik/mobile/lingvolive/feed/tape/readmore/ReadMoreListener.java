/*
 * Callback that receives the id of the post whose read-more button was tapped.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore;

public interface ReadMoreListener {
    void read(long postId);
}
