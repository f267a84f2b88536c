// Stand-in for the EBG platform's EBConfigBuilder.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

import kd.ebg.egf.common.context.RequestContextUtils;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public Object buildConfig(Class<?> type, String bankLoginID) {
        try {
            Object config = type.newInstance();
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                field.set(config, RequestContextUtils.getBankParameterValue(field.getName()));
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
