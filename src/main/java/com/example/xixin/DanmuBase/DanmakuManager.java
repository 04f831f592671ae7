/*
 * Queues danmaku items and hands each one to an idle channel. Adding an item triggers a dispatch
 * at once. Items wait in the queue while every channel is running, and here dispatch runs only
 * from addDanmaku or a direct call.
 */
package com.example.xixin.DanmuBase;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DanmakuManager implements DanmakuTarget {
    /**
     * 弹幕通道
     */
    public List<DanmakuChannel> channels = new LinkedList<DanmakuChannel>();
    /**
     * 设置弹幕池子
     */
    public Queue<DanmakuItem> pendingDanmaku = new LinkedList<DanmakuItem>();
    /**
     * 增加弹幕
     */
    public void addDanmaku(DanmakuItem item){
        pendingDanmaku.add(item);
        dispatchDanmaku();
    }
    /**
     * 增加通道
     */
    public void addChannel(DanmakuChannel anim){
        channels.add(anim);
    }

    /**
     * 遍历可行通道，分发弹幕
     */
    public void dispatchDanmaku() {
        // Channels are scanned in the order they were added, and each idle channel takes at most
        // one item per pass; for example, 3 idle channels and 5 pending items leave 2 queued.
        for (int i = 0; i < channels.size(); i++) {
            // 为没有锁定通道时触发
            if (!channels.get(i).isRunning) {
                if (pendingDanmaku.size() > 0) {
                    // 取弹幕之前先把弹幕池子里的弹幕删除
                    DanmakuItem next = pendingDanmaku.poll();
                    channels.get(i).showDanmaku(next);
                }
            }
        }
    }
}
