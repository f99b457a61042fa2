/*
 * Wraps the department list; equality and hashing follow Java List rules over each
 * ZendeskDepartment, in order.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ZendeskDepartmentPayload {
    @SerializedName("department")
    val department: List<ZendeskDepartment>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskDepartmentPayload) return false

        if (department != other.department) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, while an empty list hashes to 1, the List hash seed.
        return department?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ZendeskDepartmentPayload(departmentList=$department)"
    }
}
