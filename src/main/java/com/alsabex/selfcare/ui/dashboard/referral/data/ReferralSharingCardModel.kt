/*
 * Holds a referral sharing card's texts, code, edit flag and image settings. Every parameter has a
 * default, so the no-argument constructor gives isEditable false, refImgPos 0.0 and a null image
 * URL and text color.
 */
package com.alsabex.selfcare.ui.dashboard.referral.data

import com.alsabex.selfcare.data.model.BaseDataModel

data class ReferralSharingCardModel(val title: String = "",
                                    val subtitle: String = "",
                                    val refCodeTitle: String = "",
                                    val refCode: String = "",
                                    val refText: String = "",
                                    val isEditable: Boolean = false,
                                    val refIgImgUrl: String? = null,
                                    val refImgPos: Double = 0.0,
                                    val refTextColor: String? = null): BaseDataModel()
