/*
 * Raw Comparator that casts both arguments to Wallpaper, so any other element type fails with
 * ClassCastException.
 */
package app.wallpaper;

import com.welneza.neon.ActivityCategoryViewer;

import java.util.Comparator;

import model.Category2;
import model.Wallpaper;

// Sorts wallpapers by descending rank.
public final class CategoryComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		Wallpaper w1=(Wallpaper)lhs,w2=(Wallpaper)rhs;

		// Subtracting lhs from rhs puts higher ranks first: ranks 5 and 3 give 3 - 5 = -2, so 5
		// sorts before 3.
		return w2.rank-w1.rank;
	}
}
