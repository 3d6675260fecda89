/*
 * Orders strings by their leading run of digits read as an Int, so "9b" sorts before "10a". When
 * either string lacks leading digits, or the numbers tie, plain lexical compareTo decides.
 */
package com.lanlenor.emapx.utils

import java.util.Comparator
import java.util.regex.Pattern

class DataFieldComparator : Comparator<String> {

    val p = Pattern.compile("^\\d+")

    override fun compare(object1: String, object2: String): Int {

        var m = p.matcher(object1)
        if (m.find()) {
            val n = Integer.parseInt(m.group())
            m = p.matcher(object2)
            if (m.find()) {
                val n2 = Integer.parseInt(m.group())
                val diff = n.compareTo(n2)
                return when {
                    diff == 0 -> object1.compareTo(object2)
                    else -> diff
                }
            }
        }

        return object1.compareTo(object2)
    }

}
