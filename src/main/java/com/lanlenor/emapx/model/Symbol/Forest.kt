package com.lanlenor.emapx.model.Symbol

/**
 * One entry of the catalogue's forest list. The app keeps the entries and reads none of their
 * values.
 */
class Forest
