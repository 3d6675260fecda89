package com.lanlenor.emapx.utils

import java.io.IOException

/**
 * IOException carrying an API error message.
 *
 * @param message Detailed error message
 */
class ApiException(message: String) : IOException(message)
