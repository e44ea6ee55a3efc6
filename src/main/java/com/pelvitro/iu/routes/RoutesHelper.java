package com.pelvitro.iu.routes;

import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.service.EtaResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class RoutesHelper {

    @Nonnull
    public static List<Integer> getAllRoutesIds(@Nonnull List<Route> routes) {
        final List<Integer> ids = new ArrayList<>();
        for (Route route : routes) {
            ids.add(route.id);
        }
        return ids;
    }

    /**
     * Sorts the list in place, soonest first; equal times go by route name, and etas of routes
     * missing from the map come after the others with the same time.
     */
    public static void sortEtasByAvg(@Nonnull List<EtaResponse.Eta> etas, @Nonnull final Map<Integer, Route> routesMap) {
        Collections.sort(etas, new Comparator<EtaResponse.Eta>() {
            @Override
            public int compare(EtaResponse.Eta first, EtaResponse.Eta second) {
                if (first.avg != second.avg) {
                    return first.avg < second.avg ? -1 : 1;
                }
                final Route firstRoute = routesMap.get(first.route);
                final Route secondRoute = routesMap.get(second.route);
                if (firstRoute == null || secondRoute == null) {
                    return firstRoute != null ? -1 : (secondRoute != null ? 1 : 0);
                }
                final String firstName = firstRoute.name == null ? "" : firstRoute.name;
                final String secondName = secondRoute.name == null ? "" : secondRoute.name;
                return firstName.compareTo(secondName);
            }
        });
    }

    /**
     * Minutes as the stop sheet shows them, e.g. 5 gives "5 min".
     */
    @Nonnull
    public static String avgToString(int avg) {
        return avg + " min";
    }
}
