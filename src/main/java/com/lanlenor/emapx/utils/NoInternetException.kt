/*
 * Declares an IOException subclass that only carries a caller-supplied message.
 */
package com.lanlenor.emapx.utils

import java.io.IOException

class NoInternetException(message: String) : IOException(message)
