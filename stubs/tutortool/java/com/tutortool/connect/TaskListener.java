// Stand-in for the base library of the old HTTP layer: connects to nothing.
package com.tutortool.connect;

import com.tutortool.base.StatusCode;

/**
 * Result of a task, on the main thread. taskId is the id the task was started with.
 */
public interface TaskListener {
    void onTaskSuccess(int taskId, Object result, StatusCode statusCode);

    void onTaskFailed(int taskId, StatusCode statusCode);
}
