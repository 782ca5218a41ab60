/*
 * findNext sorts with this and then steps one index forward; compare casts both arguments to
 * Route.Reference, throwing ClassCastException for any other type.
 */
package app.route.pathselect;

import com.ralranix.operation.land.model.Route;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders route references by ascending id.
public final class ForwardIdComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T left, T right) {
      return ComparisonsKt.compareValues(((Route.Reference)left).getId(), ((Route.Reference)right).getId());
   }
}
