/*
 * Pairs one License with the libraries released under it.
 */
package licenses.model

import com.alsabex.selfcare.licenses.License

data class SoftwareLicense(val license: License, val libraries: List<Library>)
