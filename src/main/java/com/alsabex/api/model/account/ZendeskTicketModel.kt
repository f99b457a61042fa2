/*
 * Holds one support ticket as a Serializable value: creation and update dates, subject,
 * description, status and id. Only updatedAt, subject, status and id are readable from outside.
 */
package com.alsabex.api.model.account

import java.io.Serializable
import java.util.Date

class ZendeskTicketModel(

        private val createdAt: Date?,

        val updatedAt: Date?,

        val subject: String,

        private val description: String,

        val status: Status,

        val id: String

) : Serializable {

    enum class Status {
        OPEN, SOLVED, CLOSED, PENDING, ON_HOLD
    }
}
