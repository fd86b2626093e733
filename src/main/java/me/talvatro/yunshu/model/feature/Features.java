package me.talvatro.yunshu.model.feature;

import java.io.Serializable;

/**
 * Payload of ExploreApi.getRecommendFeature; nothing reads it.
 */
public class Features implements Serializable {
}
