package com.lanlenor.emapx.model.Symbol

/**
 * One symbol image of the catalogue.
 */
data class Parking(var url: String = "")
