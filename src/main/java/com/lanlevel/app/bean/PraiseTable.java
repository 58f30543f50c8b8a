package com.lanlevel.app.bean;

/**
 * A gift row; no field is read yet.
 */
public class PraiseTable {
}
