/** Stand-in for MZBannerView's holder creator (not served), under the obfuscated name the code uses: a() makes a new page holder. */
package c.m.a.c;

public interface a_2<VH> {
    VH a();
}
