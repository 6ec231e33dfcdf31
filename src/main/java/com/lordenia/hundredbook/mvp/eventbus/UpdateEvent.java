/*
 * Wraps a list of strings passed at construction; the getter returns that same stored reference.
 */
package com.lordenia.hundredbook.mvp.eventbus;

import java.util.List;

/**
 * @desc: 更新事件
 */

public class UpdateEvent {
    private List<String> updateList;

    public UpdateEvent(List<String> updateList) {
        this.updateList = updateList;
    }

    public List<String> getUpdateList() {
        return updateList;
    }
}
