/*
 * Called once a task reports its end through BaseTask.finish.
 */
package com.brarelix.sdk.base.sys;

/**
 * 任务结束的回调
 */
public interface TaskListener {

    void taskFinished();
}
