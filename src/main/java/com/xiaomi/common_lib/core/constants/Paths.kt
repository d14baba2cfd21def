/*
 * Route path strings for screens and services, plus the parameter key names passed between them.
 * Routes are grouped by their first segment, such as /home or /album.
 */
package com.xiaomi.common_lib.core.constants

object Paths {
    /**
     * 启动轮播页活动
     */
    const val ATY_LOOPER = "/home/looper"
    /**
     * 定制流程Activity
     */
    const val ATY_CREATION = "/home/creation"
    /**
     * 编辑屏幕保护页面
     */
    const val ATY_EDIT = "/home/edit"
    /**
     * App下载页
     */
    const val ATY_DOWNLOAD_APP = "/home/creation/download_apps"

    /**
     * 编辑屏幕保护时，选择id图片或者本地图片Activity
     */
    const val ATY_SELECTION = "/home/selection"
    /**
     * 图片选择页面
     */
    const val ATY_ALBUM_SELECTION = "/album/selection"

    /**
     * 首页Activity
     */
    const val ATY_MAIN = "/home/main"

    /**
     * 模板列表
     */
    const val ATY_TEMPLATE_LIST = "/home/template_list"
    /**
     * 图片列表
     */
    const val ATY_ALBUM_LIST = "/album/list"
    /**
     * Token服务
     */
    const val TOKEN_SERVICE = "/token/service"
    /**
     * 设置服务
     */
    const val SETTING_MANAGER_SERVICE = "/system/settings_manager"

    /**
     * 模板管理服务
     */
    const val TEMPLATE_MANAGER_SERVICE = "/system/template_manager"

    /**
     * 企业信息Activity
     */
    const val COMPANY_DETAIL = "/company/detail"
    /**
     * 企业引导页面
     */
    const val GUIDE_COMPANY = "/setting/guide_company"

    /**
     * 选择参数传递
     */
    const val PARAM_OPERATION_TYPE = "PARAM_OPERATION_TYPE"
    const val PARAM_CHECKED_LIST = "PARAM_CHECKED_LIST"
    const val PARAM_TEMPLATE_ID = "PARAM_TEMPLATE_ID"
    const val PARAM_INDEX = "PARAM_INDEX"
    /**
     * Has the same value as PARAM_OPERATION_TYPE, so both names address one entry wherever
     * parameters are stored by key.
     */
    const val PARAM_LOOP_TYPE = "PARAM_OPERATION_TYPE"
    const val PARAM_IS_FROM_LAUNCHER = "PARAM_IS_FROM_LAUNCHER"
    /**
     * The stored key is the value PARAM_IS_FROM_HOME, not the constant's name.
     */
    const val PARAM_IS_DISPLAY_MODE = "PARAM_IS_FROM_HOME"
}
