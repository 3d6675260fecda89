package com.pchmn.materialchips.model;

/** Stand-in for MaterialChipsInput's ChipInterface: one chip, its label and the info kept with it. */
public interface ChipInterface {
    String getLabel();

    String getInfo();
}
