/*
 * Holds the data for one home screen response as three separate lists: banners, featured products
 * and articles, each element a nested bean with only getters and setters. Nothing links the lists
 * to each other, so their sizes and order are whatever was set, and any list is null until its
 * setter runs. Product figures stay as strings, so callers parse them before doing arithmetic and
 * must handle null or non-numeric text themselves.
 */
package com.obnenia.zhaoyun.model.response;

import java.util.List;

/**
 * Home page: banners, featured products and articles.
 */
public class HomeData {
    /**
     * Null until setBanners is called, so callers that iterate it need a null check as well as an
     * empty check.
     */
    private List<Banners> banners;
    /**
     * Each element is a ProductDetails; its id is a string and can be passed back as-is to refer
     * to that product.
     */
    private List<ProductDetails> productDetails;
    private List<Articles> articles;

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public List<Articles> getArticles() {
        return articles;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    /**
     * Banner image, link and title.
     */
    public static class Banners {
        private String imgUrl;
        private String linkUrl;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Featured product; amounts and rates are numeric strings, isNovice is "1" or "0".
     */
    public static class ProductDetails {
        private String id;
        private String borrowName;
        private String borrowTypeId;
        /**
         * Being a string, the flag is tested with "1".equals(getIsNovice()), which also gives
         * false for null instead of throwing.
         */
        private String isNovice;
        private String timeLimit;
        /**
         * These numeric strings must be parsed before use; Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on "" or other non-numeric text.
         */
        private String apr;
        private String account;
        private String surplusMoney;
        private String proportion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public String getBorrowTypeId() {
            return borrowTypeId;
        }

        public void setBorrowTypeId(String borrowTypeId) {
            this.borrowTypeId = borrowTypeId;
        }

        public String getIsNovice() {
            return isNovice;
        }

        public void setIsNovice(String isNovice) {
            this.isNovice = isNovice;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public void setSurplusMoney(String surplusMoney) {
            this.surplusMoney = surplusMoney;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Article name and link.
     */
    public static class Articles {
        /**
         * Has the same two fields as UserAccount.Article but is a separate type, so an instance of
         * one cannot be passed where the other is expected.
         */
        private String name;
        private String jumpUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
