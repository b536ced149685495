/*
 * Holds one activity picture entry with its title, picture URL, link target and login flag, and
 * gives the picture URL to CarouselView through ClickablePicture.
 */
package com.tc.tickets.train.entity;

import com.tc.tickets.train.request.bean.BaseBean;
import com.tc.tickets.train.view.CarouselView;

public class ActiveEntity extends BaseBean implements CarouselView.ClickablePicture {
    public String title;
    public String picUrl;
    public String redirectUrl;//激活界面上图片的跳转链接
    public int login;//为1时须先登录

    /**
     * login is not set here and stays 0 unless it is assigned later.
     */
    public ActiveEntity(String title, String picUrl, String redirectUrl) {
        this.title = title;
        this.picUrl = picUrl;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public String getPicUrl() {
        return picUrl;
    }
}
