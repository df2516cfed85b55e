/*
 * Holds one grid row's four thumbnail slots, left to right, and is kept in the row's tag.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.magic_hair.cache.AsyncImageView;

class StyleGridViewHolder {
    AsyncImageView styleView1;
    AsyncImageView styleView2;
    AsyncImageView styleView3;
    AsyncImageView styleView4;
}
