package com.lanlevel.app.bean;

/**
 * A followed or following user in the home page lists; no field is read yet.
 */
public class AttentionModel {
}
