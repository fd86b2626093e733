// Stand-in for the InfiniteIndicator carousel library (cn.lightsky.infiniteindicator): the page
// tap listener.
package cn.lightsky.infiniteindicator.page;

public interface OnPageClickListener {
    void onPageClick(int position, Page page);
}
