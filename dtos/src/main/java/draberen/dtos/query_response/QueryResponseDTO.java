package draberen.dtos.query_response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** The envelope the query endpoints answer with. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryResponseDTO<T> {
    private T result;
    private String status;
}
