// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): the page
// tap listener.
package cn.lightsky.infiniteindicator.c;

public interface a_2 {
    void a(int position, b_2 page);
}
