// Stand-in for CameraX's adapter of androidx's Function to a future transform function.
package adapters;

import cameraprovider.ProviderMapper;
import com.google.common.base.Function;

/** Applies the mapper it wraps. */
public final class FunctionAdapter implements Function<Object, Object> {
    public final ProviderMapper mapper;
    public final int kind;

    public FunctionAdapter(ProviderMapper mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return mapper.apply(input);
    }
}
