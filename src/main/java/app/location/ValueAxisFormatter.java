package app.location;

import d.g.a.a.d.a_2;
import d.g.a.a.e.l_2;
import d.g.a.a.f.d_2;

public class ValueAxisFormatter implements d_2 {

    public final l_2 chart;

    public ValueAxisFormatter(l_2 chart){
        this.chart = chart;
    }

    @Override
    public String a(float value, a_2 axis) {
        // The label comes from field m of whatever chart.q returns for this value, cast to String,
        // so that field must hold a String or the cast throws.
        return (String) chart.q(value, 0, l_2.a_2.CLOSEST).m;
    }
}
