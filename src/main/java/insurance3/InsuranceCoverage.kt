/*
 * Holds one coverage entry's numeric id with its title and subtitle.
 */
package insurance3

data class InsuranceCoverage(val id: Long,
                             val title: String,
                             val subTitle: String)
