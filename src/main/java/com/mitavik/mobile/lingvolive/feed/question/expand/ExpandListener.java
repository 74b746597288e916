/*
 * Callbacks an expand row fires when tapped: expand when it is collapsed, hide when it is
 * expanded.
 */
package com.mitavik.mobile.lingvolive.feed.question.expand;

public interface ExpandListener {

    void expand();

    void hide();

}
