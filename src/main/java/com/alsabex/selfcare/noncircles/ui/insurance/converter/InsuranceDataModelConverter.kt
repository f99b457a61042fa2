package com.alsabex.selfcare.noncircles.ui.insurance.converter

import insurance.InsurancePoliciesAndPartnersModel
import insurance3.InsuranceCoverageReport
import insurance3.InsuranceItem
import insurance3.InsurancePartner

/*
*
* Data model converter
*
* converts from input model to local model.
*
*
* */
class InsuranceDataModelConverter {

    /*
    *
    *
    * Extracts all the partners and then all the policies, and creates one converted list out of them.
    *
    *
    * */
    fun convert(insuranceData: InsurancePoliciesAndPartnersModel.InsuranceData?): ArrayList<InsuranceItem> {

        val items = arrayListOf<InsuranceItem>()

        // No data returns an empty list; no partners skips only the partners.
        val partners = insuranceData?.partners

        for(item in partners.orEmpty()) {

            // Null entries are dropped; null text fields become empty strings.
            if(item != null) {

                items.add(
                    InsurancePartner(
                        "${item.id}",
                        item.title ?: "",
                        item.substitle ?: "",
                        item.description ?: "",
                        item.imageUrl ?: ""
                    )
                )
            }
        }

        // Partners stay first in the list, followed by the policies, matching the order the rows
        // are shown.
        val policies = insuranceData?.policies ?: return items

        for(item in policies) {

            if(item != null) {

                // A state other than pending or inforce maps to null, not NONE, so consumers must
                // handle a null status.
                val inForceStatus =
                    if (item.state.equals("pending", false)
                    ) InsuranceCoverageState.PENDING
                    else if (item.state.equals("inforce", false)) InsuranceCoverageState.INFORCE
                    else null

                items.add(
                    InsuranceCoverageReport(
                        "${item.id}",
                        item.product
                            ?.name ?: "",
                        item.shortStateDescription,
                        "${item.product
                            ?.policyId}",
                        item.stateDescription,
                        item
                            .expireDate,
                        inForceStatus,
                        item.partner?.url
                    )
                )
            }
        }

        return items
    }

    /*
    *
    *
    * Policy state can be :
    * 1. PENDING
    * 2. INFORCE
    * 3. NONE
    *
    *
    * */
    enum class InsuranceCoverageState {
        PENDING,
        INFORCE,
        NONE
    }

}
