/*
 * Outer type is empty, and its nested DataBean holds one read-only userCollectionId string.
 */
package com.example.xixin.baen;

public class CollectSuccess {

    public static class DataBean {

        private String userCollectionId;

        public String getUserCollectionId() {
            return userCollectionId;
        }
    }
}
