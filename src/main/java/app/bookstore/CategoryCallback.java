/*
 * Declares callbacks that show a category and its area, with a selection flag for each and a
 * switch that enables sorting.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

public interface CategoryCallback {
    void showCategory(CategoryBean category);
    void setCategorySelected(boolean isSelected);
    void setSortEnabled(boolean isEnabled);
    void showCategoryArea(boolean isLoading, CategoryAreaBean area);
    void setAreaSelected(boolean isSelected);
}
