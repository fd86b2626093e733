// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): one page,
// holding the resource the loader draws.
package cn.lightsky.infiniteindicator.page;

public class Page {
    public Object res;

    public Page(Object res) {
        this.res = res;
    }
}
