package com.mingle.twine.models;

import java.io.Serializable;

/**
 * The A/B test setup the server sends with the user; the app reads nothing of it.
 */
public class ABTest implements Serializable {
}
