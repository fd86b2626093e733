// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): one page,
// holding the resource the loader draws.
package cn.lightsky.infiniteindicator.c;

public class b_2 {
    public Object a;

    public b_2(Object res) {
        a = res;
    }
}
