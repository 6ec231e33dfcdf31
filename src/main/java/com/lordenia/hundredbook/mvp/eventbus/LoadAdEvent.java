/*
 * Ad-load event with one flag, isBanner, which is public and is also reachable through the getter
 * and setter.
 */
package com.lordenia.hundredbook.mvp.eventbus;

/**
 * 加载广告事件
 */
public class LoadAdEvent {
    
    /**
     * 是否为横幅广告
     */
    public boolean isBanner;
    
    
    public boolean isBanner() {
        return isBanner;
    }
    
    
    public void setBanner(boolean banner) {
        isBanner = banner;
    }
}
