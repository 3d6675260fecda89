/*
 * Declares a one-method, no-argument callback contract for implementers.
 */
package com.lanlenor.emapx.ui.home

interface ServiceCallbacks {
    fun doSomething()
}
