package draberen.dtos.plan;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** A variant of a plan, by name; Jackson builds map keys through the one-String constructor. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlanNameVariant {
    private String name;
}
