package com.iot.cloud.sdk.mqtt;

import java.util.ArrayList;
import java.util.List;

/**
 * What the client subscribes to: for the user and each product id, the topic
 * "phone/s/&lt;userId&gt;/&lt;productId&gt;" on which the cloud answers and pushes.
 */
public class SubscribeInfo {

    /** The topics to subscribe and their QoS. */
    public static class SubscribeRequest {
        public final String[] topics;
        public final int[] qos;

        SubscribeRequest(String[] topics, int[] qos) {
            this.topics = topics;
            this.qos = qos;
        }
    }

    private final List<Integer> productIds = new ArrayList<>();
    private int userId;

    public synchronized void clear() {
        productIds.clear();
        userId = 0;
    }

    public synchronized boolean hasTopics() {
        return userId > 0 && !productIds.isEmpty();
    }

    /** Another signed-in user than the one the topics are for. */
    public synchronized boolean isOtherUser(int userId) {
        return this.userId > 0 && this.userId != userId;
    }

    public synchronized void update(List<Integer> productIds, int userId) {
        this.productIds.clear();
        if (productIds != null) {
            this.productIds.addAll(productIds);
        }
        this.userId = userId;
    }

    /** Adds the product ids not held yet; true when any was added. */
    public synchronized boolean merge(List<Integer> productIds, int userId) {
        boolean changed = false;
        this.userId = userId;
        if (productIds != null) {
            for (Integer id : productIds) {
                if (!this.productIds.contains(id)) {
                    this.productIds.add(id);
                    changed = true;
                }
            }
        }
        return changed;
    }

    public synchronized List<Integer> getProductIds() {
        return new ArrayList<>(productIds);
    }

    public synchronized SubscribeRequest buildRequest() {
        String[] topics = new String[productIds.size()];
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            topics[i] = topic(userId, productIds.get(i));
            qos[i] = 1;
        }
        return new SubscribeRequest(topics, qos);
    }

    public static String topic(int userId, int productId) {
        return "phone/s/" + userId + "/" + productId;
    }
}
