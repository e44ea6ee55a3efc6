package com.pelvitro.iu.service;

import java.util.List;

/**
 * Answer of /map/v2/eta: {"etas": {"etas": [{"route": 3, "avg": 5}, ...]}}, one entry per route
 * serving the stop.
 */
public class EtaResponse {

    public final Etas etas;

    public EtaResponse(Etas etas) {
        this.etas = etas;
    }

    public static class Etas {

        public final List<Eta> etas;

        public Etas(List<Eta> etas) {
            this.etas = etas;
        }
    }

    public static class Eta {

        /**
         * Id of the route.
         */
        public final int route;

        /**
         * Minutes until the next vehicle of that route reaches the stop.
         */
        public final int avg;

        public Eta(int route, int avg) {
            this.route = route;
            this.avg = avg;
        }
    }
}
