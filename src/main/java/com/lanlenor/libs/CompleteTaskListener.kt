package com.lanlenor.libs

/**
 * Receives the reply of a request made with [com.lanlenor.libs.HttpHandler.Api]: the reply body and the
 * request code the caller gave, on the main thread.
 */
interface CompleteTaskListener {
    fun completeTask(result: String, response_code: Int)
}
