/*
 * Empty class whose only content is the data-binding BindingBuildInfo annotation.
 */
package com.lanlenor.emapx;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
