/*
 * Declares a reading-panel view that can show an ad-type view.
 */
package ad

interface AdTypeView:ReadPanel {
    fun showAdTypeView(hint:String? = "placeholder")
}
