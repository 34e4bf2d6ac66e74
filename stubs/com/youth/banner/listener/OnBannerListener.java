// Stand-in for Banner (com.youth.banner): told the position of the page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
