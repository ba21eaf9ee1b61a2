// Stand-in for the Pogo dispatcher's request envelope: the request's form values.
package com.norbevia.pogo.pdk;

import java.util.Map;

public class BIBusEnvelope
{
    private final Map<String, String> formValues;

    public BIBusEnvelope(Map<String, String> formValues)
    {
        this.formValues = formValues;
    }

    public String getFormValue(String name)
    {
        return formValues.get(name);
    }

    public Map<String, String> getFormValues()
    {
        return formValues;
    }
}
