/*
 * Maps an array of topic ids to display names looked up in the shared TopicData instance. Any id
 * whose lookup gives null or an empty string is dropped. Null input gives null output, and the two
 * methods differ only in returning an array or a list.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.data.TopicData;

import java.util.ArrayList;
import java.util.List;

public class TopicsFormatter {
    public static String[] getTopicsNameArray(String[] topicsIdArray) {
        if (topicsIdArray != null) {
            TopicData topicData = TopicData.getInstance();
            List<String> topics = new ArrayList<>();
            // For example, with two ids where only the first has a name, the result has one
            // element, so it can be shorter than the input.
            for (String item : topicsIdArray) {
                String topicName = topicData.search(item);
                if (!TextUtils.isEmpty(topicName)) {
                    topics.add(topicName);
                }
            }
            String[] result = new String[topics.size()];
            topics.toArray(result);
            return result;
        }
        return null;
    }

    public static List<String> localizeTopics(String[] topics) {
        if (topics != null) {
            TopicData topicData = TopicData.getInstance();
            List<String> topicsArray = new ArrayList<>();
            for (String item : topics) {
                String topicName = topicData.search(item);
                if (!TextUtils.isEmpty(topicName)) {
                    topicsArray.add(topicName);
                }
            }
            return topicsArray;
        }
        return null;
    }
}
