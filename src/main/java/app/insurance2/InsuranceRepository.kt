/*
 * Holds an InsuranceApi as a public property and adds no methods of its own.
 */
package app.insurance2

class InsuranceRepository(val insuranceApi: InsuranceApi)
