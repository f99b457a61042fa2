package com.alsabex.selfcare.noncircles.ui.insurance

import insurance.InsurancePoliciesModel

/** What the product screen shows of a policy. */

/** The partner offering the policy. */
val InsurancePoliciesModel.PolicyData.Policy.partnerName: String?
    get() = name

/** The titles of the policy's coverages, one a line; null when it has none. */
val InsurancePoliciesModel.PolicyData.Policy.coveragesDisplayInfo: String?
    get() = coverages?.mapNotNull { it.title }?.takeIf { it.isNotEmpty() }?.joinToString("\n")

/** How long the policy runs. */
val InsurancePoliciesModel.PolicyData.Policy.validityInfo: String?
    get() = duration

/** A price given as a number (the API gives whole amounts) can be shown in the price label. */
fun Int?.isNumericWithDecimals(): Boolean = this != null

/** True when the text has at least one character. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
