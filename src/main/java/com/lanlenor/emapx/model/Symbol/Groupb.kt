package com.lanlenor.emapx.model.Symbol

/**
 * One symbol image of the catalogue.
 */
data class Groupb(var url: String = "")
