package draberen.dtos.plan;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** The fields of a plan: those that identify a plan row and those that hold its values. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlanTemplate {
    private String planName;
    private List<String> bctxFields;
    private List<String> valueFields;
}
